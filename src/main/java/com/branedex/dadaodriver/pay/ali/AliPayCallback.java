package com.branedex.dadaodriver.pay.ali;

/**
 * Result of an Alipay payment, delivered on the main thread.
 */
public interface AliPayCallback {

    void paySuccess();

    /**
     * @param code Alipay's resultStatus, e.g. "6001" cancelled
     * @param msg  Alipay's memo
     */
    void payFailure(String code, String msg);
}
