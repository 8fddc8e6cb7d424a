/*
 * An empty public class with no fields, methods or state.
 */
package com.bridezo.cloud_phone;

public class DataBindingTriggerClass {
}
