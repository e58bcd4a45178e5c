// Stand-in for the mobile ads SDK's load error: only a callback parameter type; the stand-in never fails to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
