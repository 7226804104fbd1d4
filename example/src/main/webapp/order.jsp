Order ${param.id}
