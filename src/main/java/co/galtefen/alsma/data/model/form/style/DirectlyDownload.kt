package co.galtefen.alsma.data.model.form.style

/**
 * A click on a file item downloads the file (or plays a video) instead of opening a view.
 */
class DirectlyDownload : IStyle
