/*
 * Declares an empty class with no fields or methods.
 */
package com.pelmetor.landing.views;

public class MovieListDetailsView {
}
