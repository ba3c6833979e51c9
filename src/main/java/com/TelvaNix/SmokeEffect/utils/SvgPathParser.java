package com.TelvaNix.SmokeEffect.utils;

/**
 * Parser of SVG path data; the app only constructs it, so it has no methods.
 */
public class SvgPathParser {
}
