/*
 * Provides string helpers for finding links, pulling YouTube video ids, reading iframe sources and
 * cutting a URL down to scheme plus host. Links are collected in a single regex scan. YouTube
 * handling first strips the scheme-and-domain prefix, then tries the id patterns in order until
 * one matches.
 */
package co.galtefen.alsma.utils

import co.galtefen.alsma.data.SynergySDK

import java.net.URI
import java.util.regex.Pattern

object SynergyUtils {

    private const val sIFrameSrcRegEx = "src=\".*?(?=\")\""
    private const val sYouTubeUrlRegEx = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/"
    /**
     * Tried in order, and group 1 is the id. The last pattern is anchored and may match zero
     * characters, so it yields the leading run of id characters, possibly empty;
     * "youtu.be/abc?t=5" is stripped to "abc?t=5", and only this pattern matches, giving "abc".
     */
    private val sVideoIdRegex = arrayOf("\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9_\\-]*)")

    fun findLinks(string: String?): List<String> {
        if (string != null && string.isNotEmpty()) {
            val ret = mutableListOf<String>()
            // Pattern to check for a URL in the text...
            val p = Pattern.compile("\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]")
            val m = p.matcher(string)

            // Check all occurrences
            while (m.find()) {
                var url = m.group()

                // handle case when url wrapped with ( and ) and exclude this brackets from link
                if (url.startsWith("(") && url.endsWith(")")
                ) {
                    url = url.substring(1, url.length - 1)
                }
                ret.add(url)
            }
            return ret

        } else {
            return emptyList()
        }
    }

    fun findLink(string: String?): String? {
        return findLinks(string).firstOrNull()
    }

    fun extractVideoIdFromUrl(url: String): String? {
        val videoLink = youTubeLinkWithoutProtocolAndDomain(url)

        for (regex in sVideoIdRegex) {
            val compiledPattern = Pattern.compile(regex)
            val matcher = compiledPattern.matcher(videoLink)

            if (matcher.find()) return matcher.group(1)
        }

        return null
    }

    fun extractSrcFromIframe(iFrameString: String): String? {
        val compiledPattern = Pattern.compile(sIFrameSrcRegEx)
        val matcher = compiledPattern.matcher(iFrameString)
        // Returns the whole match, including the src=" prefix and the closing quote, not just the
        // URL.
        return if (matcher.find()) {
            matcher.group()
        } else null
    }

    fun getSchemeUrlAndHostName(aSrcUrl: String): String? {
        val hostname = URI(aSrcUrl).host
        val index = aSrcUrl.indexOf(hostname, startIndex = 0, ignoreCase = false)
        if (index > 0) {
            val schemeUrl = aSrcUrl.substring(startIndex = 0, endIndex = index)
            return schemeUrl + hostname
        }
        return null
    }

    fun extractYouTubeVideoLink(url: String?): String? {
        return url?.let { youTubeLinkWithoutProtocolAndDomain(it) }
    }

    fun isLinkFromYouTube(link: String?): Boolean {
        // A plain substring test, so any link containing "youtube." anywhere counts.
        return (link?.contains("youtube.") == true) || (link?.contains("youtu.be") == true)
    }

    fun isRealMatrix(): Boolean {
        return SynergySDK.getInstance().api.apiUrl.contains("realmatrix")
    }

    private fun youTubeLinkWithoutProtocolAndDomain(url: String): String {
        var videoLink = url
        val compiledPattern = Pattern.compile(sYouTubeUrlRegEx)
        val matcher = compiledPattern.matcher(videoLink)

        if (matcher.find()) {
            val urlPart = matcher.group()
            // String.replace removes every occurrence of the matched prefix text, not just the
            // leading one.
            videoLink = videoLink.replace(urlPart, "")
        }

        return videoLink
    }
}
