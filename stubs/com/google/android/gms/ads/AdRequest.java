/*
 * Stand-in for the Mobile Ads SDK's AdRequest: ad services are not rebuilt here. A request
 * carries nothing; only Builder().build() is called.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

}
