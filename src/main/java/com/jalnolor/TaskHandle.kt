package com.jalnolor

/** A running task Explore keeps a hold of (primaryTask, secondaryTask); nothing starts one yet. */
class TaskHandle
