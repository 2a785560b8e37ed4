/*
 * Rejects an edit when the text it would produce doesn't fully match the pattern built in the
 * constructor, and turns "." typed into an empty field into "0.". Returning null keeps the edit,
 * and returning an empty string drops it.
 */
package com.brivito.person_qq_sign.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter{

    Pattern mPattern;

    public DecimalDigitsInputFilter(int i,int j){
        mPattern=Pattern.compile(String.format("",i,j));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (".".contentEquals(source) && "".equals(dest.toString())) return "0.";

        // The would-be text inserts source at dstart, or deletes dstart to dend when source has no
        // characters.
        StringBuilder sBuilder=new StringBuilder(dest);
        if ("".contentEquals(source)) {
            sBuilder.replace(dstart, dend, "");
        } else {
            sBuilder.insert(dstart, source);
        }
        String destString = sBuilder.toString();
        Matcher matcher = mPattern.matcher(destString);
        if(!matcher.matches()){
            return "";
        }

        return null;
    }
}
