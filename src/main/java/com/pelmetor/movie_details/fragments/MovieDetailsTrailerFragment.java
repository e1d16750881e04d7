/*
 * Plays a movie's trailer in an embedded YouTube player. getInstance stores the trailer link in
 * the arguments, and onCreate strips the watch-page prefix so only the video id remains.
 * onViewCreated finds the child YouTubePlayerSupportFragment and initializes it with the API key
 * from resources. On success the player is kept and the id is cued, which loads it without
 * starting playback. Clicks on the focus view toggle play and pause, or retry initialization while
 * no player has been received.
 */
package com.pelmetor.movie_details.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.pelmetor.R;
import com.pelmetor.databinding.FragmentDetailsTrailerBinding;

import timber.log.Timber;

/**
 * Movie trailer screen
 */
public class MovieDetailsTrailerFragment extends BaseDetailsFragment
	implements YouTubePlayer.OnInitializedListener
{
	/**
	 * Prefix removed from the incoming link to leave the bare video id.
	 */
	private final static String YOUTUBE_BASE_URL = "https://www.youtube.com/watch?v=";

	private final static String TRAILER_URL = "trailer.url";

	private FragmentDetailsTrailerBinding binding;

	private String trailerUrl;

	private YouTubePlayer youTubePlayer;
	private YouTubePlayerSupportFragment youTubeFragment;

	/**
	 * Null is accepted. onCreate then leaves trailerUrl null and skips the stripping.
	 */
	public static MovieDetailsTrailerFragment getInstance(@Nullable String trailerUrl)
	{
		MovieDetailsTrailerFragment trailerFragment = new MovieDetailsTrailerFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TRAILER_URL, trailerUrl);

		trailerFragment.setArguments(bundle);

		return trailerFragment;
	}

	public MovieDetailsTrailerFragment() {}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null)
		{
			trailerUrl = getArguments().getString(TRAILER_URL);

			if (trailerUrl != null)
			{
				Timber.d("trailerUrl: %s", trailerUrl);
				// replace removes every occurrence of the prefix. A link that is already a bare
				// id, or uses another form, passes through unchanged.
				trailerUrl = trailerUrl.replace(YOUTUBE_BASE_URL, "");
				Timber.d("trailerUrl: %s", trailerUrl);
			}
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		binding = (FragmentDetailsTrailerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_details_trailer,
				container, false);
		binding.setHandler(this);

		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The layout must hold a YouTubePlayerSupportFragment under this id, or the cast and the
		// initialize call fail.
		youTubeFragment = (YouTubePlayerSupportFragment)
				getChildFragmentManager().findFragmentById(R.id.details_trailer_video_view);

		youTubeFragment.initialize(getString(R.string.youtube_api_key), this);

		// Clicks go to a separate focus view rather than the player, and each click toggles
		// playback.
		binding.detailsTrailerVideoFocus.setOnClickListener(new VideoClickListener());
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored)
	{
		Timber.d("onInitializationSuccess()");
		this.youTubePlayer = youTubePlayer;
		// The id is cued only on a fresh player. A restored player keeps its earlier state.
		if (!wasRestored)
			youTubePlayer.cueVideo(trailerUrl);
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult)
	{
		// Only logged. youTubePlayer stays null, so the next click retries initialization.
		Timber.d("onInitializationFailure()");
	}

	private void changeVideoState()
	{
		Timber.d("changeVideoState()");
		// No player yet, so this click retries initialization instead of toggling playback.
		if (youTubePlayer == null)
		{
			youTubeFragment.initialize(getString(R.string.youtube_api_key), this);
		}
		else
		{
			// isPlaying decides the direction: a playing video is paused, and anything else is
			// started.
			if (youTubePlayer.isPlaying())
			{
				Timber.d("pausing...");
				youTubePlayer.pause();
			}
			else
			{
				Timber.d("playing...");
				youTubePlayer.play();
			}
		}
	}

	private class VideoClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			Timber.d("video was clicked...");
			changeVideoState();
		}
	}
}
