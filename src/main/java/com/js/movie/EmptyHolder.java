/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.js.movie;

class EmptyHolder {

}
