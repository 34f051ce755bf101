package com.google.android.play.core.review;

/**
 * Stand-in for the Play in-app review API (not served): the ticket for one review flow.
 */
public class ReviewInfo {
}
