/*
 * Carries what loadMedia needs to play one stream, including its start position in seconds.
 */
package com.pelmetor.samsung.data

data class LoadRequest (
  val streamUrl: String,
  val image: String,
  val title: String,
  val streamId: String,
  val workId: Int,
  val startLocation: Int
)
