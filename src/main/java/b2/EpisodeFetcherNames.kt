// The episode fetcher under the name the decompiled composables use (package b2).
package b2

typealias l_2 = app.identity.IngestDependencies
