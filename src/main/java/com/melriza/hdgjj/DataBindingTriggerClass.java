package com.melriza.hdgjj;

/**
 * This class is not meant to be used in your code. It is used to trigger compile-time logic for
 * Data Binding.
 */
public class DataBindingTriggerClass {
}
