/*
 * Holds a fixed set of scan options: two exclusion flags, a root-check scope and a timeout. Values
 * are set through the nested Builder's chained setters, and build() copies them into a new
 * instance through the private constructor. After that they can only be read back through the
 * getters. The Parcelable half writes the two flags as single bytes and then the two ints, and the
 * Parcel constructor reads them back in that order. The Context is never written, so an instance
 * rebuilt from a Parcel has a null Context.
 */
package com.telsarix.v3mobileplus.interfaces;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyvinix.const_;

public class OptionsElement implements Parcelable{
    Context context = null;
    boolean threatDeletedAppsOn; 
    boolean exceptionAppsOn;
    int rootCheckScope = 0;
    int timeout = 0;

    protected OptionsElement(){
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any nonzero byte counts as
     * true.
     */
    protected OptionsElement(Parcel in) {
        threatDeletedAppsOn = in.readByte() != 0;
        exceptionAppsOn = in.readByte() != 0;
        rootCheckScope = in.readInt();
        timeout = in.readInt();
    }

    private OptionsElement(Builder builder){
        context = builder.getContext();
        threatDeletedAppsOn = builder.getExcludeDeletedApps();
        exceptionAppsOn = builder.getExcludeExceptionAppsOn();
        rootCheckScope = builder.getRootCheckScope();
        timeout = builder.getTimeOut();
    }

    public Context getContext() {
        return context;
    }
    
    public int getRootCheckScope(){
        return rootCheckScope;
    }
    
    public int getTimeout(){
        return timeout;
    }

    public boolean isExcludeDeletedApps() {
        return threatDeletedAppsOn;
    }

    public boolean isExcludeExceptionsApps() {
        return exceptionAppsOn;
    }
    
    @Override
    public String toString() {
        // Alternates const_ strings with the four field values; the Context is not included.
        return const_.S1(46) + threatDeletedAppsOn + const_.S1(47) + exceptionAppsOn + const_.S1(48) + rootCheckScope + const_.S1(49) + timeout + const_.S1(50);
    }

    public static class Builder{
        private Context context;
        private boolean threatAppsOn;
        private boolean exceptionAppsOn;
        /**
         * Scope defaults to 7 when setRootCheckScope is never called, while the no-arg constructor
         * leaves the field at 0.
         */
        private int rootCheckScope = 7;
        private int timeout = 0;

        public Builder(Context context){
            this.context = context;
        }

        private Context getContext(){
            return this.context;
        }
        
        private boolean getExcludeDeletedApps(){
            return threatAppsOn;
        }
        
        private boolean getExcludeExceptionAppsOn(){
            return exceptionAppsOn;
        }
        
        private int getRootCheckScope(){
            return rootCheckScope;
        }
        
        private int getTimeOut() {
            return timeout;
        }

        public OptionsElement build() throws IllegalStateException {
            return new OptionsElement(this);
        }

        public Builder setExcludeDeletedApps(boolean exclude){
            this.threatAppsOn = exclude;
            return this;
        }

        public Builder setExcludeExceptionApps(boolean exclude){
            this.exceptionAppsOn = exclude;
            return this;
        }

        public Builder setRootCheckScope(int scope){
            this.rootCheckScope = scope;
            return this;
        }

        public Builder setTimeOut(int time) {
            timeout = time;
            return this;
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0. Changing the order or width here means
        // changing the Parcel constructor to match.
        dest.writeByte((byte) (threatDeletedAppsOn ? 1 : 0));
        dest.writeByte((byte) (exceptionAppsOn ? 1 : 0));
        dest.writeInt(rootCheckScope);
        dest.writeInt(timeout);
    }

    /**
     * The Parcelable contract needs this static field by this name to rebuild instances and
     * arrays.
     */
    public static final Creator<OptionsElement> CREATOR = new Creator<OptionsElement>() {
        @Override
        public OptionsElement createFromParcel(Parcel in) {
            return new OptionsElement(in);
        }

        @Override
        public OptionsElement[] newArray(int size) {
            return new OptionsElement[size];
        }
    };
}
