/*
 * Models a paged search result of shop orders on three nested levels: the search holds paging
 * numbers and a list of orders, and each order holds shipping and payment fields plus a list of
 * line items. No level has public setters; each is filled only through its own nested Builder.
 * Each builder's setters write straight into one instance created with the builder and return the
 * builder for chaining. All three levels implement Serializable, so the tree serializes as long as
 * the lists passed in are of a serializable List type.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;
import java.util.List;

public class ShopBusOrderSearch implements Serializable {
    /**
     * Paging numbers default to zero when their builder setter is never called. Nothing relates
     * count, page and size, or checks that the list length matches size.
     */
    private int count;
    private int page;
    private int size;
    /**
     * Stays null unless setDatas is called, so callers iterating the result should check for null
     * first.
     */
    private List<Data> datas;


    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public List<Data> getDatas() {
        return datas;
    }

    /**
     * Nested classes may assign the outer class's private fields directly, which is how these
     * setters write to bean.
     */
    public static class Builder {
        /**
         * Created once per builder; every setter mutates this same object.
         */
        private ShopBusOrderSearch bean = new ShopBusOrderSearch();

        public Builder setCount(int count) {
            bean.count = count;
            return this;
        }

        public Builder setPage(int page) {
            bean.page = page;
            return this;
        }

        public Builder setSize(int size) {
            bean.size = size;
            return this;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show up in the
         * built result.
         */
        public Builder setDatas(List<Data> datas) {
            bean.datas = datas;
            return this;
        }

        /**
         * Returns the live instance rather than a copy. Setter calls on this builder after getBean
         * still change the object already handed out, and calling getBean twice gives the same
         * object.
         */
        public ShopBusOrderSearch getBean() {
            return bean;
        }
    }

    /**
     * One order in the result, with shipping contact, address, status, amount and timing fields,
     * all as Strings, plus its line items.
     */
    public static class Data implements Serializable {
        private String ship_mobile;
        private String updateTime;
        private String merID;
        private String ship_name;
        private String orderTime;
        private String currencyType;
        private String pay_status;
        private String baseAmount;
        private String orderNo;
        private String ship_status;
        private String ship_tel;
        private String ship_addr;
        private String ship_zip;
        private String ship_time;
        /**
         * Line items for this order. Each Items carries its own orderNo and updateTime, and
         * nothing checks that they match the ones here.
         */
        private List<Items> items;

        public String getShip_mobile() {
            return ship_mobile;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getMerID() {
            return merID;
        }

        public String getShip_name() {
            return ship_name;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getBaseAmount() {
            return baseAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getShip_status() {
            return ship_status;
        }

        public String getShip_tel() {
            return ship_tel;
        }

        public String getShip_addr() {
            return ship_addr;
        }

        public String getShip_zip() {
            return ship_zip;
        }

        public String getShip_time() {
            return ship_time;
        }

        public List<Items> getItems() {
            return items;
        }

        /**
         * Works like the outer Builder: one Data instance, mutated by every setter and returned as
         * is by getData.
         */
        public static class Builder {
            private Data data = new Data();

            public Builder setShip_mobile(String ship_mobile) {
                data.ship_mobile = ship_mobile;
                return this;
            }

            public Builder setUpdateTime(String updateTime) {
                data.updateTime = updateTime;
                return this;
            }

            public Builder setMerID(String merID) {
                data.merID = merID;
                return this;
            }

            public Builder setShip_name(String ship_name) {
                data.ship_name = ship_name;
                return this;
            }

            public Builder setOrderTime(String orderTime) {
                data.orderTime = orderTime;
                return this;
            }

            public Builder setCurrencyType(String currencyType) {
                data.currencyType = currencyType;
                return this;
            }

            public Builder setPay_status(String pay_status) {
                data.pay_status = pay_status;
                return this;
            }

            public Builder setBaseAmount(String baseAmount) {
                data.baseAmount = baseAmount;
                return this;
            }

            public Builder setOrderNo(String orderNo) {
                data.orderNo = orderNo;
                return this;
            }

            public Builder setShip_status(String ship_status) {
                data.ship_status = ship_status;
                return this;
            }

            public Builder setShip_tel(String ship_tel) {
                data.ship_tel = ship_tel;
                return this;
            }

            public Builder setShip_addr(String ship_addr) {
                data.ship_addr = ship_addr;
                return this;
            }

            public Builder setShip_zip(String ship_zip) {
                data.ship_zip = ship_zip;
                return this;
            }

            public Builder setShip_time(String ship_time) {
                data.ship_time = ship_time;
                return this;
            }

            /**
             * Keeps the given list reference without copying.
             */
            public Builder setItems(List<Items> items) {
                data.items = items;
                return this;
            }

            public Data getData() {
                return data;
            }
        }

        /**
         * One line item, with selling and purchase prices, quantity and goods id all kept as
         * Strings.
         */
        public static class Items implements Serializable {
            private String sellingPrice;
            private String seqid;
            private String orderNo;
            /**
             * Unlike the outer int count, this quantity is a String, so arithmetic needs parsing
             * first.
             */
            private String count;
            private String updateTime;
            private String purchPrice;
            private String name;
            private String small_pic;
            private String goods_id;

            public String getSellingPrice() {
                return sellingPrice;
            }

            public String getSeqid() {
                return seqid;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCount() {
                return count;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getPurchPrice() {
                return purchPrice;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getSmall_pic() {
                return small_pic;
            }

            /**
             * Same single-instance pattern. Reusing one builder for a second item would overwrite
             * the first, since both would be the same object.
             */
            public static class Builder {
                private Items items = new Items();

                public Builder setSellingPrice(String sellingPrice) {
                    items.sellingPrice = sellingPrice;
                    return this;
                }

                public Builder setSeqid(String seqid) {
                    items.seqid = seqid;
                    return this;
                }

                public Builder setOrderNo(String orderNo) {
                    items.orderNo = orderNo;
                    return this;
                }

                public Builder setCount(String count) {
                    items.count = count;
                    return this;
                }

                public Builder setUpdateTime(String updateTime) {
                    items.updateTime = updateTime;
                    return this;
                }

                public Builder setPurchPrice(String purchPrice) {
                    items.purchPrice = purchPrice;
                    return this;
                }

                public Builder setGoods_id(String goods_id) {
                    items.goods_id = goods_id;
                    return this;
                }

                public Builder setName(String name) {
                    items.name = name;
                    return this;
                }

                public Builder setSmall_pic(String small_pic) {
                    items.small_pic = small_pic;
                    return this;
                }

                /**
                 * Returns one Items object, not a list, although it shares its name with
                 * Data.getItems, which returns the list.
                 */
                public Items getItems() {
                    return items;
                }
            }
        }
    }
}
