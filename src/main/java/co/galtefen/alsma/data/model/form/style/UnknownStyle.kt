/*
 * Creates one UnknownStyle lazily on the first instance() call and returns that cached object
 * afterwards.
 */
package co.galtefen.alsma.data.model.form.style

class UnknownStyle : IStyle {

	companion object {

		private var cachedInstance: UnknownStyle? = null

		@JvmStatic
		fun instance(): UnknownStyle {
			if (cachedInstance == null)
				synchronized(UnknownStyle::class.java) {
					// The second null check inside the lock stops a thread that waited on the lock
					// from creating another instance.
					if (cachedInstance == null) {
						cachedInstance =
							UnknownStyle()
					}
				}
			return cachedInstance!!
		}

	}

}
