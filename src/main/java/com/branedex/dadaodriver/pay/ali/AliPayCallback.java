package com.branedex.dadaodriver.pay.ali;

/** Result of an Alipay payment, on the main thread. */
public interface AliPayCallback {

    /**
     * Called only when resultStatus is "9000".
     */
    void paySuccess();

    /** code: Alipay's resultStatus (e.g. "6001" cancelled), msg: its memo. */
    void payFailure(String code, String msg);
}
