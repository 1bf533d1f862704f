/*
 * Keeps two kinds of history rows in one DbManager held in the static td_db. One kind is search
 * History entries grouped by a mark; the other is VipVideoHistory entries keyed by a vip id and
 * holding a lesson id. initDatabase must run first, since every other method dereferences td_db.
 * Each save deletes matching rows before inserting the new one, and reads return null rather than
 * throwing when the database call fails.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;

import com.dbkit.core.DbManager;
import com.dbkit.core.db.query.Selector;
import com.dbkit.core.exception.DbException;
import com.welvora.zhejiangkoudaishu.beans.course.VipVideoHistory;
import com.welvora.zhejiangkoudaishu.beans.home.History;

import java.util.ArrayList;
import java.util.List;

public class HistoryDbUtils {
    /**
     * Null until initDatabase runs; it is shared by every caller of this class.
     */
    public static DbManager td_db;

    public static void initDatabase(Context context, String table_name) {
        // Replaces any earlier manager, so all later reads and writes go to the new one.
        td_db = DbManager.create(context, table_name);
    }

    /**
     * 保存搜索历史
     * @param mark  历史记录分类标记
     * @param name 搜索历史名字
     */
    public static void saveHistory(String name, String mark) {
        // Rows under the same mark whose name equals the new name are deleted before the insert.
        // For example, saving "abc" twice under one mark leaves a single "abc" row, now the latest
        // saved. name must be non-null whenever rows exist.
        List<History> list = getHistories(mark);
        try {
            if (list != null && list.size() > 0) {
                for (History history : list) {
                    if (name.equals(history.getName())) {
                        td_db.delete(history);
                    }
                }
            }
            td_db.save(new History(name, mark));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<History> getHistories(String mark) {
        List<History> list = null;
        // Matches column "c" against mark; list stays null if findAll throws.
        Selector finder = Selector.from(History.class)
                .where("c", "=", mark);
        try {
            list = td_db.findAll(finder);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<String> getHistoryNames(String mark) {
        List<History> list = null;
        Selector finder = Selector.from(History.class)
                .where("c", "=", mark);
        try {
            list = td_db.findAll(finder);
            // Names keep the order that findAll returns; null comes back on a failure or a null
            // result.
            if (list != null) {
                List<String> names = new ArrayList<>();
                for (History history1 : list) {
                    names.add(history1.getName());
                }
                return names;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteHistories(String mark) {
        List<History> list = null;
        Selector finder = Selector.from(History.class)
                .where("c", "=", mark);
        try {
            list = td_db.findAll(finder);
            // Every row under this mark is removed in one delete call.
            td_db.delete(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void saveVipHistory(String vipId, String vipLessonId) {
        // Each row fetched for vipId whose getVipId equals vipId is deleted before the insert, so
        // repeated calls replace the stored lesson id instead of adding rows.
        List<VipVideoHistory> list = getVipHistories(vipId);
        try {
            if (list != null && list.size() > 0) {
                for (VipVideoHistory history : list) {
                    if (vipId.equals(history.getVipId())) {
                        td_db.delete(history);
                    }
                }
            }
            td_db.save(new VipVideoHistory(vipId, vipLessonId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<VipVideoHistory> getVipHistories(String vipId) {
        List<VipVideoHistory> list = null;
        Selector finder = Selector.from(VipVideoHistory.class)
                .where("vip_id", "=", vipId);
        try {
            list = td_db.findAll(finder);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<String> getVipLessonIds(String vipId) {
        List<VipVideoHistory> list = null;
        Selector finder = Selector.from(VipVideoHistory.class)
                .where("vip_id", "=", vipId);
        try {
            list = td_db.findAll(finder);
            // Gives one lesson id per stored row for vipId, or null when findAll fails or returns
            // null.
            if (list != null) {
                List<String> names = new ArrayList<>();
                for (VipVideoHistory history : list) {
                    names.add(history.getVipLessonId());
                }
                return names;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteVipHistories(String vipId) {
        List<VipVideoHistory> list = null;
        Selector finder = Selector.from(VipVideoHistory.class)
                .where("vip_id", "=", vipId);
        try {
            list = td_db.findAll(finder);
            // Every row for this vipId is removed in one delete call.
            td_db.delete(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
