/*
 * Shows CategoriesFragment for a category passed in the launch intent and can overlay a
 * CategorySelectFragment picker in the same container. The activity acts as the picker's listener:
 * the chosen category is forwarded to CategoriesFragment, and the back stack is popped to restore
 * it. After recreation, both fragments are found again by tag instead of being created anew.
 */
package com.pelmetor.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelmetor.BackgroundActivity;
import com.pelmetor.R;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.landing.CategoryAdapter;
import com.pelmetor.landing.CategorySelectFragment;

public class CategoriesActivity extends BackgroundActivity implements CategoryAdapter.CategorySelectListener
{

	public static final String KEY_SEL_CATEGORY = "selected_category";
	public static final String TAG_CATEGORY = "category";
	public static final String TAG_CATEGORY_PICKER = "categoryPicker";
	private CategoriesFragment mCategoryFragment;

	/**
	 * The category is read back in onCreate with getSerializableExtra under KEY_SEL_CATEGORY.
	 */
	public static void goToCategory(Context context, Result selected)
	{
		Intent intent = new Intent(context, CategoriesActivity.class);
		intent.putExtra(KEY_SEL_CATEGORY, selected);
		context.startActivity(intent);
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories);
		setBackgroundToBlack();
		FragmentManager fragmentManager = getSupportFragmentManager();
		// On recreation the fragment manager restores fragments, so references are looked up by
		// tag; the picker's listener is not restored with it and has to be set again.
		mCategoryFragment = (CategoriesFragment) fragmentManager.findFragmentByTag(TAG_CATEGORY);
		CategorySelectFragment selFragment = (CategorySelectFragment)fragmentManager.findFragmentByTag(TAG_CATEGORY_PICKER);
		if(selFragment != null) {
			selFragment.setCategorySelectListener(this);
		}
		// Only the first creation adds the fragment, because otherwise a restored copy and a new
		// one would both be in the container.
		if(savedInstanceState == null)
		{
			Result category = (Result) getIntent().getSerializableExtra(KEY_SEL_CATEGORY);
			mCategoryFragment = CategoriesFragment.newInstance(category);
			fragmentManager.beginTransaction()
					.add(R.id.categories_content, mCategoryFragment, TAG_CATEGORY)
					.commit();
		}
	}

	public void showCategoryPicker(Result currentCategory)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Hiding rather than removing keeps CategoriesFragment and its state; popping the back
		// stack undoes both the hide and the add.
		ft.hide(mCategoryFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		CategorySelectFragment selectFragment = CategorySelectFragment.newInstance(true, currentCategory.getId());
		selectFragment.setCategorySelectListener(this);
		ft.add(R.id.categories_content, selectFragment, TAG_CATEGORY_PICKER);
		ft.addToBackStack(null);
		// Allows the commit even after the activity state has been saved, where a plain commit
		// would throw.
		ft.commitAllowingStateLoss();
	}

	@Override public void onCategorySelected(Result category)
	{
		// Forwards the choice first, then pops the back stack, which removes the picker and shows
		// CategoriesFragment again.
		mCategoryFragment.onCategorySelected(category);
		getSupportFragmentManager().popBackStack();
	}
}
