/*
 * Fills a row's detail panel with the genre, an image and a description taken from a programme
 * item. An image comes from the resolver's cache if it is there; otherwise a request is queued and
 * a progress view is shown. When the image arrives, the adapter redraws and setup runs again, and
 * this time it finds the image in the cache.
 */
package hu.normevel.programs;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevex.normevel.R;

import hu.normevel.tv.TVChannelItem;
import hu.normevel.utils.ImageResolver;

public class SelectedChannelProgramDetailView extends LinearLayout {

	private ImageResolver mImageResolver;

	public enum Section { LEFT, CENTER, RIGHT };
	
	protected TextView mGenre;
	protected ImageView mImage;
	private View mImageProgress;
	protected TextView mDesc;
	
	/**
	 * init reads the layout id through this method, so a subclass can supply its own layout with
	 * the same view ids.
	 */
	public int getLayoutResourceId() {
		return R.layout.widget_selectedchannelitemdetails;
	}
	
	public SelectedChannelProgramDetailView(Context context, ImageResolver resolver) {
		super(context);
		init();
		mImageResolver = resolver;
	}
	
	/**
	 * Views built from XML start with no resolver until setImageResolver is called.
	 */
	public SelectedChannelProgramDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	protected void init() {
		setOrientation(LinearLayout.VERTICAL);
		// Inflates straight into this view, so the findViewById calls below search the inflated
		// children.
		LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this);
		
		mGenre = (TextView)findViewById(R.id.program_genre);
		mImage = (ImageView)findViewById(R.id.program_image);
		mImageProgress = findViewById(R.id.program_image_progress);
		mDesc = (TextView)findViewById(R.id.program_desc);
	}
	
	public void setup(TVChannelItem item) {
		
		// A null or empty genre hides its line instead of showing a blank.
		if(item.getGenre() != null && item.getGenre().length()>0) {
			mGenre.setVisibility(VISIBLE);
			mGenre.setText(item.getGenre());
		} else {
			mGenre.setVisibility(GONE);
		}
		
		if(item.getImage() != null) {
			// With no resolver, the image is cleared but the visibility of the image and progress
			// views is left as it was.
			if(mImageResolver == null) {
				mImage.setImageBitmap(null); // will contain an empty image
			} else {
				String imageUrl = item.getImage();
				Bitmap b = mImageResolver.getCachedImage(imageUrl);
				if(b != null) {
					mImage.setImageBitmap(b);
					mImage.setVisibility(View.VISIBLE);
					mImageProgress.setVisibility(View.GONE);
				} else {
					// On a cache miss the image stays hidden and the progress view shows until a
					// later setup call finds the image.
					mImageResolver.addRequest(imageUrl);
					mImage.setVisibility(View.GONE);
					mImageProgress.setVisibility(View.VISIBLE);
				}	
			}
		} else {
			mImage.setVisibility(View.GONE);
			mImageProgress.setVisibility(View.GONE);
		}
		
		if(item.getDescription() != null && item.getDescription().length()>0) {
			mDesc.setVisibility(VISIBLE);
			mDesc.setText(item.getDescription());
		} else {
			mDesc.setVisibility(GONE);
		}
	}
	
	public void setImageResolver(ImageResolver ir) {
		mImageResolver = ir;
	}
	
}
