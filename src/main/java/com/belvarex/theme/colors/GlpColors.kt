package com.belvarex.theme.colors

import com.belvarex.theme.colors.namedcolor.NamedColor

// one GLP-1 category = a base colour + a light colour.
class GlpColors(val base: NamedColor, val light: NamedColor)
