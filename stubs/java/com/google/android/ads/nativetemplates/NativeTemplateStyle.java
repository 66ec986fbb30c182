// Plain stand-in for the native ad templates: a style that holds nothing.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    public NativeTemplateStyle() {
    }

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
