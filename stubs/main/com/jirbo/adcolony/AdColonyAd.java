// Stand-in for the AdColony ad SDK's ad.
package com.jirbo.adcolony;

public class AdColonyAd {
}
