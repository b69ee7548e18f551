/*
 * Marker interface that groups the video playback styles under the general IStyle type.
 */
package co.galtefen.alsma.data.model.form.style.video

import co.galtefen.alsma.data.model.form.style.IStyle

interface VideoStyle : IStyle
