// Stand-in for the mobile ads SDK's error: only a callback parameter type; the stand-in never fails.
package com.google.android.gms.ads;

public class AdError {
}
