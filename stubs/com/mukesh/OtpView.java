// Stand-in for the OtpView widget of com.mukesh:otpview, which no registry serves here: a plain
// text field for the OTP digits.
package com.mukesh;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class OtpView extends AppCompatEditText {
    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
