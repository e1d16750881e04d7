/*
 * Contract between the landing activity and its fragments. It holds string keys for the purchased,
 * watchlist and watching lists, and the integer display modes that setDisplayMode switches among
 * and getDisplayMode reports.
 */
package com.pelmetor.landing;

import com.pelmetor.util.TabController;

public interface LandingScreen extends TabController {

  String PURCHASED_MOVIES = "purchasedMovies";
  String PURCHASED_SHOWS = "purchasedShows";
  String MOVIES_WATCHLIST = "moviesWatchlist";
  String SHOWS_WATCHLIST = "showsWatchlist";
  String SHOWS_WATCHING = "showsWatching";
  String MOVIES_WATCHING = "moviesWatching";

  /**
   * Display mode codes run from 0 to 5.
   */
  int TYPE_MOVIES = 0;
  int TYPE_SHOWS = 1;
  int TYPE_PURCHASES = 2;
  int TYPE_NOTIFICATIONS = 3;
  int TYPE_SETTINGS = 4;
  int TYPE_HELP =5;

  int getDisplayMode();

  void setDisplayMode(int item);

  boolean isTabExtended();
}
