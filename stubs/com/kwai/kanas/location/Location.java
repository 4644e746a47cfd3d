/* Stand-in for the Kanas analytics SDK's location value (see com.kwai.kanas.Kanas). */
package com.kwai.kanas.location;

public class Location {
    public double latitude;
    public double longitude;
}
