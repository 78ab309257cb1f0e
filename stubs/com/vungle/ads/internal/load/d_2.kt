// Stand-in for Vungle's ad loader under the decompiler's name that app/task/TaskRunnable passes.
package com.vungle.ads.internal.load

class d_2
