/*
 * KeyboardView subclass that adds no behavior; its two-argument constructor lets layouts inflate
 * it with XML attributes.
 */
package com.braverex.bpb.view;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class BkavKeyboardView extends KeyboardView
{
    public BkavKeyboardView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }
}
