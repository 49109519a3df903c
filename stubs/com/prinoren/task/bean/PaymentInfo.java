/*
 * Order record filled only through Builder, whose chained setters each write one field of one
 * shared instance. build returns that instance itself, so later setter calls still change it.
 * Unset fields stay null or 0 in toString.
 */
package com.prinoren.task.bean;

/**
 * Stand-in for the publisher SDK's order: built by the channel agent, read by the SDK stand-in.
 */
public final class PaymentInfo {
    private String productCode;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String gameOrderId;
    private String gameExt;
    private int amount;
    private String currency;
    private String productName;
    private String productDesc;

    private PaymentInfo() {}

    public String getGameOrderId() {
        return gameOrderId;
    }

    @Override
    public String toString() {
        return "PaymentInfo{productCode=" + productCode + ", serverId=" + serverId
                + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", gameOrderId=" + gameOrderId + ", gameExt=" + gameExt + ", amount=" + amount
                + ", currency=" + currency + ", productName=" + productName
                + ", productDesc=" + productDesc + "}";
    }

    public static final class Builder {
        private final PaymentInfo info = new PaymentInfo();

        public Builder productCode(String productCode) {
            info.productCode = productCode;
            return this;
        }

        public Builder serverId(String serverId) {
            info.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            info.serverName = serverName;
            return this;
        }

        public Builder roleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder gameOrderId(String gameOrderId) {
            info.gameOrderId = gameOrderId;
            return this;
        }

        public Builder gameExt(String gameExt) {
            info.gameExt = gameExt;
            return this;
        }

        public Builder amount(int amount) {
            info.amount = amount;
            return this;
        }

        public Builder currency(String currency) {
            info.currency = currency;
            return this;
        }

        public Builder productName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder productDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public PaymentInfo build() {
            return info;
        }
    }
}
