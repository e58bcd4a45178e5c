// Stand-in for the mobile ads SDK's request: nothing is fetched, so the extras are not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
	public static class Builder {
		public Builder addNetworkExtrasBundle(Class<?> pAdapterClass, Bundle pExtras) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
