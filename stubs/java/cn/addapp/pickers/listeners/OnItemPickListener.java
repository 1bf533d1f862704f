// Stand-in for android-pickers 1.0.1 (com.github.addappcn:android-pickers, JitPack only): a single picker's result.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
