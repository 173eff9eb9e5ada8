// Stand-in for the ad service's ad request; the stand-in asks for nothing in particular.
package com.google.ads;

public class b_2 {
}
