Stand-in stream bytes (a TS segment would go here; this does not decode).
