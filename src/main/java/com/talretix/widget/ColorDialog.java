/*
 * Shows the color_dialog layout in a dialog without a title bar.
 */
package com.talretix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class ColorDialog extends Dialog {

    public ColorDialog(Context context) {
        super(context);    
        // This must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.color_dialog);                        
             

    }      

}
