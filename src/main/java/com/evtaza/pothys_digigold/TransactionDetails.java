/*
 * Holds the values of one receipt and builds them from the map sent over the Flutter channel.
 * fromMap reads each known key, converting it through its string form, and the getters feed
 * createReceiptPdf.
 */
package com.evtaza.pothys_digigold;

import java.util.Map;

public class TransactionDetails {

    /**
     * String fields start empty and numeric fields at zero. fromMap uses the same defaults for
     * keys that are missing or null.
     */
    private String clientId = "";
    private String branchCode = "";
    private String customerCode = "";
    private String groupCode = "";
    private String schemeCode = "";
    private String mobileNo = "";
    private String tranDate = "";
    private String transactionNo = "";
    private String schemeName = "";
    private String name = "";
    private int receiptNo ;
    private int instalmentNo ;
    private int msNo ;
    private int reserved;
    private Double rate = 0.0;
    private Double amount = 0.0;
    private Double weight = 0.0;
    private int remarks ;

   /**
    * Each value goes through String.valueOf before parsing, so a number and a numeric string are
    * both accepted: rate given as 5600 or "5600" becomes 5600.0. The integer keys use parseInt, so
    * a value such as 3.0 throws NumberFormatException. Key names must match exactly, including the
    * mixed case of instalmentNo and schemeName. The map must not be null, since get is called on
    * it directly.
    */
   public static TransactionDetails fromMap(Map<String, Object> map) {
     TransactionDetails transactionDetails = new TransactionDetails();
     transactionDetails.setClientId(map.get("clientid") != null ? String.valueOf(map.get("clientid")) : "");
     // The int 0 in the ternary is widened to double and boxed, so a missing rate is stored as
     // 0.0; amount and weight work the same way.
     transactionDetails.setRate(map.get("rate") != null ? Double.parseDouble(String.valueOf(map.get("rate"))) : 0);
     transactionDetails.setInstalmentNo(map.get("instalmentNo") != null ? Integer. parseInt(String.valueOf(map.get("instalmentNo"))) : 0);
     transactionDetails.setAmount(map.get("amount") != null ? Double.parseDouble(String.valueOf(map.get("amount"))) : 0);
     transactionDetails.setWeight(map.get("weight") != null ? Double.parseDouble(String.valueOf(map.get("weight"))) : 0);
     transactionDetails.setMobileNo(map.get("mobileno") != null ? String.valueOf(map.get("mobileno")) : "");
     transactionDetails.setName(map.get("name") != null ? String.valueOf(map.get("name")) : "");
     transactionDetails.setSchemeName(map.get("schemeName") != null ? String.valueOf(map.get("schemeName")) : "");
     transactionDetails.setSchemeCode(map.get("schemecode") != null ? String.valueOf(map.get("schemecode")) : "");
     transactionDetails.setGroupCode(map.get("groupcode") != null ? String.valueOf(map.get("groupcode")) : "");
     transactionDetails.setMsNo(map.get("msno") != null ? Integer.parseInt(String.valueOf(map.get("msno"))) : 0);
     transactionDetails.setTransactionNo(map.get("transactionno") != null ? String.valueOf(map.get("transactionno")) : "");
     transactionDetails.setTranDate(map.get("trandate") != null ? String.valueOf(map.get("trandate")) : "");
     return transactionDetails;
    }

    public Double getAmount() {
        return amount;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public int getInstalmentNo() {
        return instalmentNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getMsNo() {
        return msNo;
    }

    public String getName() {
        return name;
    }

    public Double getRate() {
        return rate;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public String getTranDate() {
        return tranDate;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public Double getWeight() {
        return weight;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setInstalmentNo(int instalmentNo) {
        this.instalmentNo = instalmentNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMsNo(int msNo) {
        this.msNo = msNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
