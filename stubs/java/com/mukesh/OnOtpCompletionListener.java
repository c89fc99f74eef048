// Stands in for the OtpView library's listener (com.mukesh:android-otpview-pinview), which no
// registry here serves.
package com.mukesh;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
