/*
 * A plain holder for one purchase, with the item and the role as two field groups created along
 * with the object, so callers only fill them in.
 */
package com.veltevio.jni.usersystem;

/**
 * What the game buys, and for which role.
 */
public class ProductInfo {
    public ItemInfo itemInfo = new ItemInfo();
    public RoleInfo roleInfo = new RoleInfo();

    public static class ItemInfo {
        public String orderID;
        /**
         * In UserSystemTest an amount of 6 reaches ChannelInterface.buy as 600, or as 1 in debug
         * mode.
         */
        public int amount;
        public String notifyURL;
        public String productName;
        public String productID;
        public String description;
    }

    public static class RoleInfo {
        public String roleID;
        public String roleName;
        public String unitServerID;
        public String serverID;
        public String zoneName;
        public int roleLevel;
    }
}
