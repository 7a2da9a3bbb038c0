/*
 * Declares an empty package-private class with no members.
 */
package se.zalvivex.prti1516;

class PlaceholderMarker
{
}
