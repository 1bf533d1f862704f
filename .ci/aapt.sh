#!/bin/sh
# aapt.sh BASEDIR BUILDDIR FRAMEWORK_APK: makes R for the app and every unpacked AAR (BUILD.md).
set -e
base="$1"; build="$2"; fw="$3"
res="-S $base/src/main/res"
pkgs=""
for d in "$build"/aars/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" $res \
  -I "$fw" -J "$build/generated-sources/r" -F "$build/resources.ap_" --extra-packages "$pkgs"
