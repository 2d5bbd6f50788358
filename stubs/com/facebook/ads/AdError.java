// Stand-in for the Audience Network SDK's AdError, handed to AdListener.onError.
package com.facebook.ads;

public class AdError {
}
