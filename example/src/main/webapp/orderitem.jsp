Item ${param.item} of order ${param.id}
