/*
 * Declares an empty class with no fields or methods.
 */
package com.renvinia.hubersound;

public class HubeRSoundService {
}
