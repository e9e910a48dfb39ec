/* Stand-in for the platform native library mg20pbase that AndGameApplication loads: empty. */
