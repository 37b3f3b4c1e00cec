package com.alnenex.app;

/**
 * This is generated code. Do not modify.
 */
public class DataBindingInfo {}
