// Stand-in for android-pickers 1.0.1 (com.github.addappcn:android-pickers, JitPack only): a linkage picker's result
// (third is null when the picker has two columns).
package cn.addapp.pickers.listeners;

public interface OnMoreItemPickListener<T> {
    void onItemPicked(T first, T second, T third);
}
