/*
 * Chooses the Glide bitmap transformation for an image type. A null type gives no transformation.
 */
package co.galtefen.alsma.presentation.media;

import android.content.Context;
import android.graphics.Bitmap;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class TransformationsFactory {
    public static Transformation<Bitmap> getTransformations(ImageType imageType, Context context) {
        if(imageType == null)
            return null;

        switch (imageType) {
            case CIRCLE:
                // Circle images are center-cropped before the circular transform is applied, so
                // the circle is filled regardless of the source's aspect ratio.
                return new MultiTransformation<>(new CenterCrop(context),
                        new CircleStrokeTransformation(context, 0, 0));
            default:
                // Every other type is scaled to fit inside the target without cropping.
                return new FitCenter(context);
        }
    }
}
