/*
 * Response whose payload groups five coupon lists: use_coupon, not_use_coupon, expire_coupon,
 * use_cash and expire_cash. Each group is a wrapper class holding one list of its own ListBean
 * type. The ListBean types differ in their fields: only the use_coupon entries carry
 * user_coupon_id and a mutable select flag, the use_cash entries carry an id and an int status,
 * and neither cash ListBean has a type field. Each group getter returns null if that group was
 * never filled, and each getList returns the stored list itself.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CouponBean extends Result<CouponBean.DataBean> {

    public static class DataBean {
        private UseCouponBean use_coupon;
        private NotUseCouponBean not_use_coupon;
        private ExpireCouponBean expire_coupon;
        /**
         * use_cash is typed CashCouponBean, unlike use_coupon, which is typed UseCouponBean, so
         * the two cannot be swapped.
         */
        private CashCouponBean use_cash;
        private ExpireCashCouponBean expire_cash;

        public UseCouponBean getUse_coupon() {
            return use_coupon;
        }

        public NotUseCouponBean getNot_use_coupon() {
            return not_use_coupon;
        }

        public ExpireCouponBean getExpire_coupon() {
            return expire_coupon;
        }

        public CashCouponBean getUse_cash() {
            return use_cash;
        }

        public ExpireCashCouponBean getExpire_cash() {
            return expire_cash;
        }

        /**
         * This is the only group whose entries have both a select flag and a user_coupon_id, so a
         * caller can mark an entry and then read its id.
         */
        public static class UseCouponBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * user_coupon_id identifies this entry; the not-used and expired coupon groups
                 * carry no id at all.
                 */
                private String user_coupon_id;
                private String title;
                /**
                 * price and expire_desc are strings held as given, not parsed numbers or dates.
                 */
                private String price;
                private String expire_desc;
                private String type;
                /**
                 * select defaults to false, and within this class only setSelect changes it.
                 */
                private boolean select;

                public String getUser_coupon_id() {
                    return user_coupon_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getExpire_desc() {
                    return expire_desc;
                }

                public String getType() {
                    return type;
                }

                public boolean isSelect() {
                    return select;
                }

                /**
                 * Setting true on one entry does not clear the others, so a caller that wants a
                 * single choice must reset the rest itself.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }

        /**
         * Has the same shape as the expired coupon entries: title, price, expire_desc and type,
         * with no id and no select flag.
         */
        public static class NotUseCouponBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String title;
                private String price;
                private String expire_desc;
                private String type;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getExpire_desc() {
                    return expire_desc;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * Mirrors NotUseCouponBean field for field, but the two are separate classes, so a list of
         * one cannot be passed where the other is expected.
         */
        public static class ExpireCouponBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String title;
                private String price;
                private String expire_desc;
                private String type;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getExpire_desc() {
                    return expire_desc;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * Cash entries add an id and an int status in place of the coupon type string.
         */
        public static class CashCouponBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String title;
                private String price;
                private String expire_desc;
                /**
                 * status reads 0 if it was never filled.
                 */
                private int status;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getExpire_desc() {
                    return expire_desc;
                }

                public int getStatus() {
                    return status;
                }
            }
        }

        /**
         * Expired cash entries keep only title, price and expire_desc, with no id and no status.
         */
        public static class ExpireCashCouponBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String title;
                private String price;
                private String expire_desc;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getExpire_desc() {
                    return expire_desc;
                }
            }
        }
    }
}
