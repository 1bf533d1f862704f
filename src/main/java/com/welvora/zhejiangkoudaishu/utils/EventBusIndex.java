/*
 * Supplies EventBus with a prebuilt subscriber index, so it can find subscriber methods without
 * scanning classes by reflection. A static block registers two subscriber classes into a shared
 * map keyed by class, each with one main-thread method taking a String. getSubscriberInfo answers
 * lookups from that map. The index is used only after it is added to an EventBus builder.
 */
package com.welvora.zhejiangkoudaishu.utils;

import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.HomeFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus订阅者索引
 */
public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to also check superclasses. The method name and parameter
        // type must match the real subscriber method exactly, or registration fails.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("hello", String.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(TabUI.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onChange", String.class, ThreadMode.MAIN),
        }));

    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for classes not in the map, which lets EventBus fall back to finding
        // methods by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
