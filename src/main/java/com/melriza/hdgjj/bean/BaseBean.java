package com.melriza.hdgjj.bean;

import java.io.Serializable;

/** Common superclass of the gateway's Gson beans. */
public class BaseBean implements Serializable {

}
